package com.briveto.app.ui.home.model_helpers
