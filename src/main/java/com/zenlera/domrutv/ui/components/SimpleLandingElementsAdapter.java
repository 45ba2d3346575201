/*
 * Pages landing elements in a loop: the pager sees a fixed 1000 pages, and each page maps back to
 * an element by its position modulo the element count.
 */
package com.zenlera.domrutv.ui.components;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class SimpleLandingElementsAdapter extends FragmentStatePagerAdapter implements LoopingPagerAdapter{
        public static final int ADAPTER_SIZE = 1000;
        private final List<LandingPageElement> data;

        public SimpleLandingElementsAdapter(FragmentManager fm, List<LandingPageElement> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public Fragment getItem(int position) {
            // An empty list makes this modulo throw ArithmeticException.
            int realPosition = position % getRealCount();
            LandingPageElement element = data.get(realPosition);
            return SimpleLandingElementFragment.createInstance(element);
        }

        @Override
        public int getCount() {
            return ADAPTER_SIZE;
        }

        @Override
        public int getRealCount() {
            return data.size();
        }

        @Override
        public int getStartPosition() {
            // Rounds the middle down to a multiple of the count so paging starts on the first
            // element: with 3 elements, 500 - 500 % 3 = 498, and 498 % 3 = 0.
            return ADAPTER_SIZE / 2 - ADAPTER_SIZE / 2 % getRealCount();
        }

    }
