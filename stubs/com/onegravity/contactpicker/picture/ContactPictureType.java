// Stand-in for com.onegravity:contactpicker (small UI library, not served): how contact pictures are drawn.
package com.onegravity.contactpicker.picture;

public enum ContactPictureType {
    NONE, ROUND, SQUARE
}
