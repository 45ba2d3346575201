/*
 * Receives a package list to display and a request to open one package's card.
 */
package com.zenlera.domrutv.features.packetization;

import com.zenlera.core.api.entities.Package;
import com.zenlera.domrutv.IBaseView;

public interface IPackageListView extends IBaseView {

    void setList(Package.PackageList packageList);

    void openPackageCard(Package aPackage);
}
