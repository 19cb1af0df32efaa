/*
 * Coroutine body that inserts a WiFi into the dialog view model's repository. It captures the view
 * model and WiFi at construction. create copies both into a new instance bound to the given
 * continuation. invokeSuspend then performs the insert in one step, with no suspension point, and
 * returns Unit.
 */
package app.ui.share.dialog;

import app.wifi.model.WiFi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.me.bui.wifieasy.ui.main.wifi.ru.WifiDialogViewModel$share$1", f = "WifiDialogViewModel.kt", l = {}, m = "invokeSuspend")
public final class WifiShareTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WifiDialogViewModel viewModel;
    public final WiFi wifi;

    public WifiShareTask(WifiDialogViewModel viewModel, WiFi wifi, Continuation<? super WifiShareTask> continuation) {
        // The arity of 2 matches the two arguments that invoke receives.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.wifi = wifi;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance shares the same view model and WiFi objects, so changes made to that
        // WiFi before the insert runs are what get stored.
        return (Continuation<Unit>) (Continuation) new WifiShareTask(viewModel, wifi, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed incoming result is rethrown before the insert, so insert runs only on a
        // successful resume.
        ResultKt.throwOnFailure($result);
        viewModel.repository.insert(wifi);
        return Unit.INSTANCE;
    }

    // Each run builds a fresh copy through create, then calls insert on the repository once.
    @Override
    public Object invoke(Object p1, Object p2) {
        return ((WifiShareTask) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
