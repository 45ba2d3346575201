/*
 * Tracks which items the user has marked favourite and pushes each change to observers. setRecord
 * and push messages first record the new state in statesById and emit it on changes, so screens
 * update before the server answers. persistFavourite then sends the state, and on success it drops
 * the local entry, reloads the favourites group from the server and emits the change again.
 * isRecording answers from statesById alone, while observeRecord filters the change stream for one
 * item.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.NewMiddleWareService;
import com.zenlera.core.api.gcm.FavouritesMessage;
import com.zenlera.core.api.model.state.FavoriteItem;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.FavoriteState;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.RecordService;
import com.zenlera.core.api.response.typed.DetailResponse;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.MutablePair;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class FavouritesRepository extends BaseRepository<ShowcaseGroup> implements RecordService, Observer {

  /**
   * Maps an item id to one (content type, favourite flag) pair per type, so one id can hold states
   * for several types. Entries stay until applyChange removes them after a successful save.
   */
  private ConcurrentHashMap<Long, ArrayList<MutablePair<ContentType, Boolean>>> statesById = new ConcurrentHashMap<>(30);
  /**
   * A PublishSubject keeps no history: observers see only changes made after they subscribe.
   */
  private final PublishSubject<FavoriteItem> changes = PublishSubject.create();

  private NewMiddleWareService service;

  public FavouritesRepository(AuthService authService, NewMiddleWareService service) {
    super(authService);
    this.service = service;
  }

  @Override
  protected Observable<Optional<ShowcaseGroup>> fetchRemote() {
    // No initial value is supplied; the group comes only from fetchRemoteData.
    return Observable.just(Optional.empty());
  }

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(Object t) {
    // Any value other than a FavouritesGcmMessage makes this cast throw ClassCastException.
    handleFavouritesMessage((FavouritesMessage.FavouritesGcmMessage) t);
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onComplete() {
  }

  @Override
  protected Observable<ShowcaseGroup> fetchRemoteData() {
    // The response is retried through retryOnError and then reduced to its data field, the
    // showcase group.
    return service
        .getFavorites()
        .compose(this::retryOnError)
        .map(FavouritesRepository::extractGroup);
  }

  private static ShowcaseGroup extractGroup(DetailResponse blocksResult) throws Exception {
    return blocksResult.data;
  }

  @Override
  public Completable setRecord(long id, ContentType itemType, boolean isFavorite) {
    // The local state and the first change event take effect at call time. applyChange runs only
    // if the returned Completable is subscribed and completes.
    putState(id, itemType, isFavorite);
    changes.onNext(new FavoriteItem(id, itemType, isFavorite));
    return persistFavourite(new FavoriteItem(id, itemType, isFavorite));
  }

  @Override
  public Observable<Boolean> observeRecord(long objectId, ContentType objectType) {
    // Example: an observer of id 7 and type T sees only the FavoriteItems carrying both id 7 and
    // type T, each mapped to whether its state equals FavoriteState.FAVORITE.
    return changes
        .filter(f -> matchesItem(objectType, f))
        .filter(item -> matchesId(objectId, item))
        .map(FavouritesRepository::isFavourite);
  }

  private static boolean matchesId(long objectId, FavoriteItem item) throws Exception {
    return item.id == objectId;
  }

  private static boolean matchesItem(ContentType objectType, FavoriteItem item) throws Exception {
    return item.type == objectType;
  }

  private static Boolean isFavourite(FavoriteItem item) throws Exception {
    return item.favorite == FavoriteState.FAVORITE;
  }

  @Override
  public Observable<FavoriteItem> observeRecordList() {
    return changes;
  }

  private Completable persistFavourite(FavoriteItem record) {
    // ignoreElements drops the server's reply, so only success or failure reaches the caller. On
    // success the optimistic state is cleared and fresh data is loaded.
    return service
        .setFavorites(record)
        .compose(this::retryOnError)
        .ignoreElements()
        .doOnComplete(() -> applyChange(record));
  }

  private void applyChange(FavoriteItem record) throws Exception {
    // Removing the local state first makes isRecording return null for this item until a new
    // setRecord call or message stores a state again.
    removeState(record.id, record.type);
    reload();
    changes.onNext(record);
  }

  public void handleFavouritesMessage(FavouritesMessage.FavouritesGcmMessage message) {
    // A push message is applied like a local change but without a server call, so its state stays
    // in statesById until a later save for the same id and type completes.
    reload();
    putState(message.getId(), message.getItemType(), message.isFavorite());
    changes.onNext(new FavoriteItem(message.getId(), message.getItemType(), message.isFavorite()));
  }

  private void putState(long id, ContentType itemType, boolean favorite) {
    // The first state for an id creates its list; later calls overwrite the pair of the same type
    // or append a new pair. Example: putState(7, A, true) followed by putState(7, A, false) leaves
    // one pair, (A, false).
    if (statesById.get(id) == null) {
      ArrayList<MutablePair<ContentType, Boolean>> list = new ArrayList<>(20);
      list.add(new MutablePair<>(itemType, favorite));
      statesById.put(id, list);
    } else {
      ArrayList<MutablePair<ContentType, Boolean>> list = statesById.get(id);
      for (MutablePair<ContentType, Boolean> pair : list) {
        if (pair.first == itemType) {
          pair.second = favorite;
          return;
        }
      }
      list.add(new MutablePair<>(itemType, favorite));
    }
  }

  @Override
  public Boolean isRecording(long id, ContentType type) {
    final ArrayList<MutablePair<ContentType, Boolean>> list = statesById.get(id);
    // A null result, not false, means no state is held for this id and type.
    if (list == null) return null;
    for (MutablePair<ContentType, Boolean> pair : list) {
      if (pair.first == type) {
        return pair.second;
      }
    }
    return null;
  }

  /**
   * When the last pair left matches the type, the whole id is removed, so no empty list stays in the map.
   */
  private void removeState(long id, ContentType type) {
    final ArrayList<MutablePair<ContentType, Boolean>> states = statesById.get(id);

    if (states == null) {
      return;
    }
    if (states.size() == 1 && states.get(0).first == type) {
      statesById.remove(id);
    } else {
      for (MutablePair<ContentType, Boolean> pair : states) {
        if (pair.first == type) {
          states.remove(pair);
          // The break right after remove is needed, because continuing the for-each over the
          // modified ArrayList would throw ConcurrentModificationException.
          break;
        }
      }
    }
  }

}
