package compat

/** Colours, drawables and services read through androidx's [androidx.core.content.ContextCompat]. */
typealias ContextColors = androidx.core.content.ContextCompat
