/*
 * Supplies the pages of a two-tab pager: position 0 builds a contact list fragment from the stored
 * sort order and description type, and position 1 builds a group list fragment. The page count is
 * the tab count passed to the constructor. The adapter keeps only its constructor values and
 * creates a new fragment each time the pager asks for an item.
 */
package com.onegravity.contactpicker.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.onegravity.contactpicker.contact.ContactDescription;
import com.onegravity.contactpicker.contact.ContactFragment;
import com.onegravity.contactpicker.contact.ContactSortOrder;
import com.onegravity.contactpicker.group.GroupFragment;

public class PagerAdapter extends FragmentStatePagerAdapter {

    private final ContactDescription mDescription;
    private final ContactSortOrder mSortOrder;
    private final int mDescriptionType;

    // count number of tabs
    private final int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int numOfTabs, ContactSortOrder sortOrder, ContactDescription description, int descriptionType) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
        this.mSortOrder = sortOrder;
        this.mDescription = description;
        this.mDescriptionType = descriptionType;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return ContactFragment.newInstance(mSortOrder, mDescriptionType);
            case 1:
                return GroupFragment.newInstance();
            // Positions other than 0 and 1 get no fragment, so the tab count given to the
            // constructor has to stay within these two pages.
            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
