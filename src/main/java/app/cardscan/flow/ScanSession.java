/*
 * Mutable holder for one scan session. The host, the camera source and the card and PAN flags are
 * fixed at construction. The detector, frame source, both settings, the session state, the
 * finished flag and the two flow handles start as null or false and are set elsewhere.
 */
package app.cardscan.flow;

import coroutines.FlowHandle;

import detection.Detector;

import scanning.CameraHost;
import scanning.FrameSource;
import scanning.ScanHost;
import scanning.ScanSettings;
import scanning.SessionState;

public final class ScanSession {
    public final ScanHost scanner;
    public final CameraHost cameraSource;
    public Detector detector;
    public FrameSource frameSource;
    public final boolean hasCard;
    public final boolean hasPan;
    public ScanSettings lastSettings;
    public ScanSettings pendingSettings;
    public SessionState sessionState;
    public boolean finished;

    public FlowHandle stateFlow;
    public FlowHandle frameFlow;

    public ScanSession(boolean hasCard, boolean hasPan, ScanHost scanner, CameraHost cameraSource) {
        this.hasCard = hasCard;
        this.hasPan = hasPan;
        this.scanner = scanner;
        this.cameraSource = cameraSource;
    }
}
