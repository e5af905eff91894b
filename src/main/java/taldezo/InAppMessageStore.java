/*
 * Continuation-passing interface over InAppMessage values: listTaldeZo resumes with a
 * List<InAppMessage>, while cleanCachedTaldeZo and saveInAppMessage resume with Unit.
 */
package taldezo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.onesignal.inAppMessages.internal.InAppMessage;

import java.util.List;

public interface InAppMessageStore {
    Object cleanCachedTaldeZo(Continuation<? super Unit> continuation);

    Object listTaldeZo(Continuation<? super List<InAppMessage>> continuation);

    Object saveInAppMessage(InAppMessage message, Continuation<? super Unit> cont);
}
