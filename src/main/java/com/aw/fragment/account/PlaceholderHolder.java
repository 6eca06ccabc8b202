/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.aw.fragment.account;

class PlaceholderHolder {
}
