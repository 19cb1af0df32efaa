/*
 * Handles one Either result for an UpgradeViewModel. A Left carries a ViewState that is put into
 * the view model's viewState, and a Right carries a list of PackageInfo that is scanned for a
 * matching entry, with the outcome put into upgradeResult. The function is built with the view
 * model it writes to and returns Unit.
 */
package app.upgrade;

import app.wifi.model.PackageInfo;
import app.util.either.Either;
import app.model.state.ViewState;

import androidx.lifecycle.MutableLiveData;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Passes a failure on to the view model, or reports whether a newer app version is listed.
public final class CheckVersionFunction extends Lambda implements Function1 {

    public final UpgradeViewModel viewModel;

    @Override
    public Object invoke(Object obj) {
        Either either = (Either) obj;
        UpgradeViewModel upgradeViewModel = this.viewModel;
        // Any Either that is neither Left nor Right ends in NoWhenBranchMatchedException.
        if (!(either instanceof Either.Left)) {
            if (!(either instanceof Either.Right)) {
                throw new NoWhenBranchMatchedException();
            }
            Iterable list = (List) ((Either.Right) either).value;
            MutableLiveData<Boolean> upgradeResult = upgradeViewModel.upgradeResult;
            Iterator iterator = list.iterator();
            Object installed = null;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                PackageInfo packageInfo = (PackageInfo) next;
                // An entry matches when its package name equals the fixed name and its version,
                // parsed as an int, exceeds 116, and the scan stops at the first match. For
                // example, "117" matches but "116" does not. Parsing happens only after the name
                // matches, and a non-numeric version makes Integer.parseInt throw
                // NumberFormatException out of invoke.
                if (Intrinsics.areEqual(packageInfo.getPackageName(), "com.example.wifieasy")
                        && Integer.parseInt(packageInfo.getVersion()) > 116) {
                    installed = next;
                    break;
                }
            }
            // upgradeResult.setValue gets true only when such an entry was found.
            upgradeResult.setValue(installed != null);
        } else {
            ViewState failure = (ViewState) ((Either.Left) either).value;
            upgradeViewModel.viewState.setValue(failure);
        }
        return Unit.INSTANCE;
    }

    public CheckVersionFunction(UpgradeViewModel upgradeViewModel) {
        super(1);
        this.viewModel = upgradeViewModel;
    }
}
