/*
 * Use case that yields a list of PackageInfo and takes no parameters (UseCase.Empty). It holds the
 * UpgradeRepository it is built with.
 */
package app.upgrade;

import app.wifi.model.PackageInfo;
import com.zennora.easy.app.data.repository.UpgradeRepository;
import app.domain.usecase.UseCase;

import java.util.List;

public final class UpgradeUseCase extends UseCase<List<? extends PackageInfo>, UseCase.Empty> {
    public final UpgradeRepository repository;

    public UpgradeUseCase(UpgradeRepository upgradeRepository) {
        this.repository = upgradeRepository;
    }
}
