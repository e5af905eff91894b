package taldezo;

import core.VoidResult;

import coroutines.Continuation;

import com.onesignal.inAppMessages.internal.InAppMessage;

import java.util.List;

/**
 * Each operation takes a continuation for its result, and each return value is an untyped Object.
 */
public interface InAppMessageStore {
    Object cleanCachedTaldeZo(Continuation<? super VoidResult> continuation);

    Object listTaldeZo(Continuation<? super List<InAppMessage>> continuation);

    Object saveInAppMessage(InAppMessage message, Continuation<? super VoidResult> cont);
}
