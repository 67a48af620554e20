/*
 * Reuses the poet introduction screen's setup and swaps in its own layout through getLayoutId.
 */
package com.elvotro.group.diwaneghalib;

/**
 * About us: like the poet's introduction, its text comes entirely from its layout, with up
 * navigation and a banner.
 */
public class AboutUsActivity extends PoetIntroActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
