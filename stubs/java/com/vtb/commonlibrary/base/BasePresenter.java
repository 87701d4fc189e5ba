// Stand-in for the app maker's base library (com.vtb.commonlibrary), which no registry serves.
package com.vtb.commonlibrary.base;

/**
 * Marker for a screen's presenter.
 */
public interface BasePresenter {
}
