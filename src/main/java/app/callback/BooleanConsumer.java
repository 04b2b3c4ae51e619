/*
 * Binds a fixed Boolean to a callback: accept takes the receiver object, casts it according to
 * kind, and passes it with the stored value to one of four static SDK helpers.
 */
package app.callback;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

public final class BooleanConsumer implements Consumer {
    public final int kind;
    public final Boolean value;

    public BooleanConsumer(Boolean value, int kind) { this.kind = kind; this.value = value; }

    @Override
    public final void accept(Object instance) {
        switch (kind) {
            case 0: MraidPresenterImpl.j(value, (Consumer) instance); break;
            case 1: BannerViewModel.o(value, (Consumer) instance); break;
            case 2: SmaatoSdkViewModel.c(value, (Consumer) instance); break;
            // Any kind above 2 takes this branch and needs an MraidInteractor.Callback rather than
            // a Consumer.
            default: MraidInteractor.k(value, (MraidInteractor.Callback) instance); break;
        }
    }
}
