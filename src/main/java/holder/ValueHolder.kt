package holder

/** Holds one value fixed at construction; the dependency graph keeps the application in one. */
class ValueHolder(@JvmField val value: Any?)
