package app.ui.share.dialog;

import app.wifi.model.WiFi;

import i.j_2;
import i.l.j.a.h_2;
import i.n.a.p;

@i.l.j.a.e_2(c = "com.me.bui.wifieasy.ui.main.wifi.ru.WifiDialogViewModel$share$1", f = "WifiDialogViewModel.kt", l = {}, m = "invokeSuspend")
public final class WifiShareTask extends h_2 implements p {

    public final WifiDialogViewModel viewModel;
    public final WiFi wifi;

    // Keeps the WiFi passed in, not viewModel.wifi, so later changes to the view model's field
    // don't reach this task.
    public WifiShareTask(WifiDialogViewModel viewModel, WiFi wifi, i.l.d_2<? super WifiShareTask> continuation) {
        super(2, (i.l.d_2) continuation);
        this.viewModel = viewModel;
        this.wifi = wifi;
    }

    @Override
    public final i.l.d_2<j_2> f(Object obj, i.l.d_2<?> continuation) {
        return (i.l.d_2<j_2>) (i.l.d_2) new WifiShareTask(viewModel, wifi, (i.l.d_2) continuation);
    }

    @Override
    public final Object h(Object $result) {
        i.l.i.a suspended = i.l.i.a.COROUTINE_SUSPENDED;
        e.b.a.c.a.p0($result);
        viewModel.repository.dataSource.share(wifi);
        return j_2.a;
    }

    // Each run builds a fresh copy through f, then calls share on the data source once.
    @Override
    public Object e(Object p1, Object p2) {
        return ((WifiShareTask) f(p1, (i.l.d_2) p2)).h(j_2.a);
    }
}
