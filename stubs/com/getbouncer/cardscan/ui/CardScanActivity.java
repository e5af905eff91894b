package com.getbouncer.cardscan.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.cardscan.flow.CardScanViewFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import scanning.CameraHost;
import scanning.ScanHost;

/**
 * Stand-in for the card-scan library's scan activity, whose members here exist in no served
 * package (and whose camera is a device): it hosts a scan session, gives it its camera, and runs
 * its coroutines in its lifecycle. Its lazy holders are made by CardScanViewFactory.
 */
public class CardScanActivity extends AppCompatActivity implements ScanHost, CameraHost, CoroutineScope {
    public static final int INIT_FLAG = 0;

    public final Lazy scanConfig = LazyKt.lazy(new CardScanViewFactory(this, 5));
    public final Lazy hasCard = LazyKt.lazy(new CardScanViewFactory(this, 6));
    public final Lazy hasPan = LazyKt.lazy(new CardScanViewFactory(this, 7));
    public final Lazy scanSession = LazyKt.lazy(new CardScanViewFactory(this, 4));

    @Override
    public CoroutineContext getCoroutineContext() {
        return LifecycleOwnerKt.getLifecycleScope(this).getCoroutineContext();
    }
}
