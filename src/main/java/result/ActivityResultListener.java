package result;

import androidx.activity.result.ActivityResultCallback;

/**
 * Hears the result of an activity started for one.
 */
public interface ActivityResultListener extends ActivityResultCallback<Object> {
    @Override
    void onActivityResult(Object result);
}
