package com.zenlera.domrutv.features.welcome;

import com.zenlera.domrutv.ui.base.StartupView;

public interface WelcomeView extends StartupView {
}
