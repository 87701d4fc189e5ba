// Stand-in for the app maker's base library (com.vtb.commonlibrary), which no registry serves.
package com.vtb.commonlibrary.base;

/**
 * What a presenter may ask of its screen.
 */
public interface BaseView {
    void showLoadingDialog();

    void hideLoading();
}
