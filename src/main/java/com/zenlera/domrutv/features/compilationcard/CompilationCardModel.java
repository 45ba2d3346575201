/*
 * Loads a compilation by id when started and feeds the view its price state and its movies.
 * setCompilationId must be called before onStart, or the query uses the field's default of 0. Each
 * compilation emitted starts a purchase-state subscription and a movie query. Both subscriptions
 * are handed to autorelease, and results are dropped while hasUI is false.
 */
package com.zenlera.domrutv.features.compilationcard;

import com.annimon.stream.Optional;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.core.utils.platform.Logger;

import java.util.List;

import rx.Subscription;

public class CompilationCardModel extends BaseViewModel<ICompilationCardView> {

    private long compilationId;

    public CompilationCardModel() { }

    @Override
    public void onStart() {
        super.onStart();

        Subscription sub = ErCore.repos().compilations()
            .getCompilationById(compilationId)
            .filter((Optional<Compilation> compilationHolder) -> compilationHolder.isPresent() &&  hasUI())
            .map((Optional<Compilation> compilationHolder) -> compilationHolder.get())
            .doOnNext(compilation -> getCompilationPurchaseState(compilation))
            .flatMap((Compilation compilation) -> ErCore.repos().assets().getMovies(compilation.assets))
            .subscribe((List<Movie> assets) -> getView().setCompilationAssets(assets),
                (Throwable t) -> Logger.w("CompilationCardModel", "onStart", t));
        autorelease(sub);
    }

    public void setCompilationId(long compilationId) {
        this.compilationId = compilationId;
    }

    public void buyCompilation() {
        if (hasUI()) getView().buyCompilation();
    }

    private void getCompilationPurchaseState(Compilation compilation) {
        Subscription subscription =
            ErCore.repos().purchases()
                .getData()
                .filter(o -> hasUI())
                .subscribe(purchases -> {
                    // A free compilation, an already purchased one, or one without offers is shown
                    // as bought. Otherwise the first offer's price is used: for example, with no
                    // purchase and a first offer of 199, the style is set with 199.
                    if (compilation.isFreeAsset() || purchases.includes(compilation.id) || compilation.offers == null || compilation.offers.size() <= 0) {
                        getView().setCompilationAssetsStyle(compilation, CompilationCardFragment.BOUGHT_COMPILATION_PRICE);
                    } else {
                        getView().setCompilationAssetsStyle(compilation, compilation.offers.get(0).billing_params.price);
                    }
                }, error -> {
                    Logger.w("CompilationCardModel", "getCompilationPurchaseState", error);
                    // On failure the card is shown as bought, which hides the buy button.
                    if (hasUI()) getView().setCompilationAssetsStyle(compilation, CompilationCardFragment.BOUGHT_COMPILATION_PRICE);
                });
        autorelease(subscription);
    }
}
