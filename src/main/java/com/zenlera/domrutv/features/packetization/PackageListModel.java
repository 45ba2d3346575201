/*
 * Feeds a view with the packages from the packages repository, minus the package currently shown,
 * and passes a package choice to the view as a request to open its card. The subscription starts
 * in onStart and is handed to autorelease. The current package is read each time the repository
 * emits, so setCurrentPackage affects every list delivered after it is called.
 */
package com.zenlera.domrutv.features.packetization;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.dal.PackagesRepository;
import com.zenlera.core.api.entities.Package;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.core.utils.platform.Logger;

import java.util.Iterator;

public class PackageListModel extends BaseViewModel<IPackageListView> {
    private final PackagesRepository repository = ErCore.repos().packages();

    private Package mCurrentPackage;

    @Override
    public void onStart() {
        super.onStart();
        autorelease(repository.getData().subscribe(packages -> {
            if (hasUI()) {
                // Removals below work on this copy, not on the emitted collection.
                Package.PackageList list = new Package.PackageList();
                list.addAll(packages);

                // Leave out the package that is currently shown
                if (mCurrentPackage != null) {
                    // An iterator is used so entries can be removed during the loop; every package
                    // with the matching id is dropped, not only the first.
                    for (Iterator<Package> iterator = list.iterator(); iterator.hasNext(); ) {
                        Package pack = iterator.next();
                        if (pack.id == mCurrentPackage.id) {
                            iterator.remove();
                        }
                    }
                }

                getView().setList(list);
            }
        }, throwable -> Logger.w("PackageListModel", "onStart", throwable)));
    }

    public void setCurrentPackage(Package packag) {
        mCurrentPackage = packag;
    }

    public void select(Package packag) {
        if (hasUI()) {
            getView().openPackageCard(packag);
        }
    }
}
