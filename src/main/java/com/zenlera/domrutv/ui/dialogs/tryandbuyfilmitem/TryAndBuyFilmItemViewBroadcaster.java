package com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.zenlera.domrutv.ui.dialogs.PackageTryState;

/**
 * Each call wraps its arguments in a command and calls every view in b directly. The same command
 * can later call the method again on a view.
 */
public class TryAndBuyFilmItemViewBroadcaster extends a_2<TryAndBuyFilmItemView> implements TryAndBuyFilmItemView {
  @Override
  public void showFilm(double price, String title, String description, String imageUrl, PackageTryState canTry) {
    SetItemInfoCommand command;
    command = new SetItemInfoCommand(price, title, description, imageUrl, canTry);
    // a.a runs before the view check, so it happens even when b is null or empty. a.b runs only
    // after every view in b was called.
    a.a(command);
    if (b == null || b.isEmpty()) return;

    for (TryAndBuyFilmItemView v : b) {
      v.showFilm(price, title, description, imageUrl, canTry);
    }

    a.b(command);
  }

  @Override
  public void enableInteractions() {
    EnableInteractionsCommand command;
    command = new EnableInteractionsCommand();
    a.a(command);
    if (b == null || b.isEmpty()) return;

    for (TryAndBuyFilmItemView v : b) {
      v.enableInteractions();
    }

    a.b(command);
  }

  @Override
  public void disableInteractions() {
    DisableInteractionsCommand command;
    command = new DisableInteractionsCommand();
    a.a(command);
    if (b == null || b.isEmpty()) return;

    for (TryAndBuyFilmItemView v : b) {
      v.disableInteractions();
    }

    a.b(command);
  }

  @Override
  public void showToastResource(int resId) {
    ShowToastResourceCommand command;
    command = new ShowToastResourceCommand(resId);
    a.a(command);
    if (b == null || b.isEmpty()) return;

    for (TryAndBuyFilmItemView v : b) {
      v.showToastResource(resId);
    }

    a.b(command);
  }

  @Override
  public void showToast(String message) {
    ShowToastMessageCommand command;
    command = new ShowToastMessageCommand(message);
    a.a(command);
    if (b == null || b.isEmpty()) return;

    for (TryAndBuyFilmItemView v : b) {
      v.showToast(message);
    }

    a.b(command);
  }

  public class SetItemInfoCommand extends b_2<TryAndBuyFilmItemView> {
    public final double price;

    public final String description;

    public final PackageTryState canTry;

    public final String title;

    public final String imageUrl;

    /**
     * Arguments are captured in final fields at call time, so a later a(v) replays exactly these
     * values.
     */
    SetItemInfoCommand(double price, String title, String description, String imageUrl, PackageTryState canTry) {
      super("setItemInfo", com.b.a.b.a.c.class);
      this.price = price;
      this.description = description;
      this.canTry = canTry;
      this.title = title;
      this.imageUrl = imageUrl;
    }

    @Override
    public void a(TryAndBuyFilmItemView v) {
      v.showFilm(price, title, description, imageUrl, canTry);
    }
  }

  public class EnableInteractionsCommand extends b_2<TryAndBuyFilmItemView> {
    EnableInteractionsCommand() {
      super("enableInteractions", com.b.a.b.a.c.class);
    }

    @Override
    public void a(TryAndBuyFilmItemView v) {
      v.enableInteractions();
    }
  }

  public class DisableInteractionsCommand extends b_2<TryAndBuyFilmItemView> {
    DisableInteractionsCommand() {
      super("disableInteractions", com.b.a.b.a.c.class);
    }

    @Override
    public void a(TryAndBuyFilmItemView v) {
      v.disableInteractions();
    }
  }

  public class ShowToastResourceCommand extends b_2<TryAndBuyFilmItemView> {
    public final int resId;

    ShowToastResourceCommand(int resId) {
      // Both toast commands use the tag "showToast".
      super("showToast", com.b.a.b.a.c.class);
      this.resId = resId;
    }

    @Override
    public void a(TryAndBuyFilmItemView v) {
      v.showToastResource(resId);
    }
  }

  public class ShowToastMessageCommand extends b_2<TryAndBuyFilmItemView> {
    public final String message;

    ShowToastMessageCommand(String message) {
      super("showToast", com.b.a.b.a.c.class);
      this.message = message;
    }

    @Override
    public void a(TryAndBuyFilmItemView v) {
      v.showToast(message);
    }
  }
}
