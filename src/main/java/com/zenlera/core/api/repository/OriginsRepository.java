/*
 * Caches the origins list through CachedRepository2 with local storage and fetches it from the
 * middleware; unlike the other repositories here, it takes no AuthService.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.Origin.Origins;
import com.zenlera.core.api.data.service.LifecycleService;
import com.zenlera.core.utils.storage2.Storage;

import io.reactivex.Observable;

public class OriginsRepository extends CachedRepository2<Origins> implements LifecycleService {

  private MiddleWareService service;

  public OriginsRepository(Storage storage, MiddleWareService service) {
    super(storage);

    this.service = service;

  }

  @Override
  protected Class<Origins> getDataClass() {
    return Origins.class;
  }

  @Override
  protected Observable<Optional<Origins>> fetchFromNetwork() {
    // Each origins response is wrapped in an Optional, the form CachedRepository2 expects from the
    // network.
    return service.getOrigins().map(Optional::ofNullable);
  }


}
