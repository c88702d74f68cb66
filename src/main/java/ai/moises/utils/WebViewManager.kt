/*
 * Holds only the WebViewType enum, with the values INSIDE and OUTSIDE.
 */
package ai.moises.utils

class WebViewManager {

    enum class WebViewType {
        INSIDE,
        OUTSIDE
    }

}
