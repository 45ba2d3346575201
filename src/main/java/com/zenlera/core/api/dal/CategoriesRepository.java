/*
 * Supplies a CachedRepository with the category list from the RxJava 2 API, bridged to an RxJava 1
 * Observable that buffers items under backpressure; the data class returned here also names the
 * disk cache entry.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Category;
import com.zenlera.core.utils.cache.ICache;

import rx.Observable;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class CategoriesRepository extends CachedRepository<Category.CategoriesList> {

    public CategoriesRepository(ICache cache) {
        super(cache);
    }

    @Override
    protected Class<Category.CategoriesList> getDataClass() {
        return Category.CategoriesList.class;
    }

    @Override
    protected Observable<Category.CategoriesList> loadFromNetwork() {
        return RxJavaInterop.toV1Observable(ErCore.api()
                .getCategories(), BackpressureStrategy.BUFFER)
                .map(categories -> {
                    // Put an empty category on first position in collection
                    Category.CategoryFullInfo categoryFullInfo = new Category.CategoryFullInfo();
                    // The blank entry inserted at index 0 is visited by the loop below too, so
                    // addNotSelectedValues runs on it as well; three received categories become
                    // four.
                    categories.collection.add(0, categoryFullInfo);
                    for (Category.CategoryFullInfo category : categories.collection) {
                        category.addNotSelectedValues();
                    }
                    return categories.collection;
                });
    }
}
