package com.zenlera.domrutv.accounts_gen_impl.di;

import com.zenlera.core.RepositoryHub;

import dagger.internal.Preconditions;

public final class DaggerAccountsGenDependenciesComponent
    implements AccountsGenComponent.AccountsGenDependencies {
  private RepositoryHub coreDependencies;

  private DaggerAccountsGenDependenciesComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.coreDependencies = builder.coreDependencies;
  }

  public static final class Builder {
    private RepositoryHub coreDependencies;

    private Builder() {  
    }

    public Builder setCoreDependencies(RepositoryHub coreDependencies) {  
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public AccountsGenComponent.AccountsGenDependencies build() {  
      if (coreDependencies == null) {
        throw new IllegalStateException(RepositoryHub.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountsGenDependenciesComponent(this);
    }
  }
}
