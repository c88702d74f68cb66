/*
 * Holds a kind number and nine untyped slots whose meaning depends on the constructor used. Kind 7
 * builds a metadata deserialization context whose type and member deserializers are created from
 * the context itself, and createChildContext derives nested contexts from it. The view-binding
 * constructor stores a root view and eight child views, and getRoot casts the root by kind. The
 * slot values are also read back by buildProcessInfo and buildDeviceInfo, which cast each slot to
 * its expected type and throw if a required one is null.
 */
package app.error.report

import ai.moises.data.dao.TypeTable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding as RootBinding
import app.deserialization.Components
import app.metadata.MetadataVersion
import app.metadata.NameResolver
import app.metadata.VersionRequirementTable
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.p_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.j_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.A_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.s_2

class ValueHolder : RootBinding {
    /**
     * Fixed per constructor: 7 for the deserialization context, 6 for the string-valued form, or
     * the value the caller passes; getRoot uses it to pick the cast for the root view.
     */
    val kind: Int

    /**
     * Each slot's type and meaning depend on the constructor, so every read casts to the type that
     * the reading method expects.
     */
    var components: Any? = null
    var nameResolver: Any? = null
    var containingDeclaration: Any? = null
    var typeTable: Any? = null
    var versionRequirementTable: Any? = null
    var metadataVersion: Any? = null
    var containerSource: Any? = null
    var typeDeserializer: Any? = null
    var memberDeserializer: Any? = null

    /**
     * Leaves every slot null; the public vars can be assigned afterwards.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(
        components: Components,
        nameResolver: NameResolver,
        containingDeclaration: DeclarationDescriptor,
        typeTable: TypeTable,
        versionRequirementTable: VersionRequirementTable,
        metadataVersion: MetadataVersion,
        containerSource: j_2?,
        parentTypeDeserializer: A_2?,
        typeParameters: List<*>
    ) {
        kind = 7
        this.components = components
        this.nameResolver = nameResolver
        this.containingDeclaration = containingDeclaration
        this.typeTable = typeTable
        this.versionRequirementTable = versionRequirementTable
        this.metadataVersion = metadataVersion
        this.containerSource = containerSource
        // For a declaration named Foo this gives: Deserializer for "Foo".
        val debugName = "Deserializer for \"" + containingDeclaration.name + "\""
        // A null container source falls back to "[container not found]" instead of a class name.
        val containerPresentableName = containerSource?.let { "Class '" + it.b().b().b() + "'" }
            ?: "[container not found]"
        // The type deserializer receives this context, so every field it may read is assigned
        // above this point.
        typeDeserializer = A_2(this, parentTypeDeserializer, typeParameters, debugName, containerPresentableName)
        // Created last so that it sees a context whose type deserializer is already set.
        memberDeserializer = s_2(this)
    }

    /**
     * The root goes into components and view1 to view8 fill the other slots in declaration order;
     * the caller's kind decides the root's cast in getRoot.
     */
    constructor(
        root: ViewGroup?, view1: View?, view2: View?, view3: View?, view4: View?,
        view5: View?, view6: View?, view7: View?, view8: View?, kind: Int
    ) {
        this.kind = kind
        components = root
        nameResolver = view1
        containingDeclaration = view2
        typeTable = view3
        versionRequirementTable = view4
        metadataVersion = view5
        containerSource = view6
        typeDeserializer = view7
        memberDeserializer = view8
    }

    constructor(
        typeTable: String?, versionRequirementTable: String?, nameResolver: String?, components: Int?,
        containingDeclaration: String?, metadataVersion: String?, containerSource: String?,
        typeDeserializer: String?, memberDeserializer: Array<String>?
    ) {
        kind = 6
        this.typeTable = typeTable
        this.versionRequirementTable = versionRequirementTable
        this.nameResolver = nameResolver
        this.components = components
        this.containingDeclaration = containingDeclaration
        this.metadataVersion = metadataVersion
        this.containerSource = containerSource
        this.typeDeserializer = typeDeserializer
        this.memberDeserializer = memberDeserializer
    }

    /**
     * Collects the name of each null required slot before throwing, so a single message lists them
     * all; with pid and rss missing it reads "Missing required properties: pid rss".
     * versionRequirementTable and memberDeserializer are passed through unchecked and may be null.
     */
    fun buildProcessInfo(): ProcessInfo {
        var missing = if (components as Int? == null) " pid" else ""
        if (typeTable as String? == null) {
            missing += " processName"
        }
        if (nameResolver as Int? == null) {
            missing += " reasonCode"
        }
        if (containingDeclaration as Int? == null) {
            missing += " importance"
        }
        if (metadataVersion as Long? == null) {
            missing += " pss"
        }
        if (containerSource as Long? == null) {
            missing += " rss"
        }
        if (typeDeserializer as Long? == null) {
            missing += " timestamp"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return ProcessInfo(
            components as Int?, typeTable as String?, nameResolver as Int?, containingDeclaration as Int?,
            metadataVersion as Long?, containerSource as Long?, typeDeserializer as Long?,
            versionRequirementTable as String?, memberDeserializer as List<*>?
        )
    }

    /**
     * Every one of the nine slots is required here, mapped as components arch, typeTable model,
     * nameResolver cores, metadataVersion ram, containerSource diskSpace, typeDeserializer
     * simulator, containingDeclaration state, versionRequirementTable manufacturer and
     * memberDeserializer modelClass.
     */
    fun buildDeviceInfo(): DeviceInfo {
        var missing = if (components as Int? == null) " arch" else ""
        if (typeTable as String? == null) {
            missing += " model"
        }
        if (nameResolver as Int? == null) {
            missing += " cores"
        }
        if (metadataVersion as Long? == null) {
            missing += " ram"
        }
        if (containerSource as Long? == null) {
            missing += " diskSpace"
        }
        if (typeDeserializer as Boolean? == null) {
            missing += " simulator"
        }
        if (containingDeclaration as Int? == null) {
            missing += " state"
        }
        if (versionRequirementTable as String? == null) {
            missing += " manufacturer"
        }
        if (memberDeserializer as String? == null) {
            missing += " modelClass"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return DeviceInfo(
            components as Int?, typeTable as String?, nameResolver as Int?, metadataVersion as Long?,
            containerSource as Long?, typeDeserializer as Boolean?, containingDeclaration as Int?,
            versionRequirementTable as String?, memberDeserializer as String?
        )
    }

    fun createChildContext(
        descriptor: DeclarationDescriptor,
        typeParameterProtos: List<*>,
        nameResolver: NameResolver,
        typeTable: TypeTable,
        versionRequirementTable: VersionRequirementTable,
        metadataVersion: MetadataVersion
    ): ValueHolder {
        // The major number alone can't decide, because 1.3 and 1.4 both have major 1; in that case
        // the minor decides, while 2.0 qualifies on the major alone.
        val major = metadataVersion.major
        // The given table is used from metadata version 1.4 on; older versions keep this context's table.
        val table = if (major == 1 && metadataVersion.minor >= 4 || major > 1) versionRequirementTable
        else this.versionRequirementTable as VersionRequirementTable
        // The child shares this context's components and container source, and this context's type
        // deserializer becomes its parent.
        return ValueHolder(
            components as Components, nameResolver, descriptor, typeTable, table, metadataVersion,
            containerSource as j_2?, typeDeserializer as A_2?, typeParameterProtos
        )
    }

    /**
     * Kind 2 expects a FrameLayout root and every other kind a ConstraintLayout; a root of any
     * other class makes the cast throw ClassCastException.
     */
    override fun getRoot(): View {
        return when (kind) {
            2 -> components as FrameLayout
            3 -> components as ConstraintLayout
            4 -> components as ConstraintLayout
            else -> components as ConstraintLayout
        }
    }

    companion object {
        @JvmStatic
        fun childContext(context: ValueHolder, descriptor: p_2, typeParameterProtos: List<*>): ValueHolder {
            return context.createChildContext(
                descriptor, typeParameterProtos,
                context.nameResolver as NameResolver, context.typeTable as TypeTable,
                context.versionRequirementTable as VersionRequirementTable,
                context.metadataVersion as MetadataVersion
            )
        }
    }
}
