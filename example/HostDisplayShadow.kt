package example

import android.view.Display
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDisplay

/**
 * Part of the host: on a device an activity's context belongs to its display, but Robolectric
 * gives activities an application-kind context, whose getDisplay() throws. This shadow hands such
 * a context the default display, as the device would (robolectric.properties registers it).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class HostDisplayShadow : ShadowContextImpl() {
    @Implementation
    protected fun getDisplay(): Display = ShadowDisplay.getDefaultDisplay()
}
