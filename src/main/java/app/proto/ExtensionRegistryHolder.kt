/*
 * Base for classes that must be given a protobuf lite extension registry when constructed.
 */
package app.proto

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

abstract class ExtensionRegistryHolder(val extensionRegistry: ExtensionRegistryLite)
