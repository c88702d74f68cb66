package servicemanager

/**
 * The recorder's service manager, one per graph; the recorder operator starts, binds and stops the
 * recorder service itself.
 */
class RecorderServiceManager
