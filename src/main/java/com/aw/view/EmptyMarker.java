/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.aw.view;

class EmptyMarker {
}
