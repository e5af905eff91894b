package app.embedded

/** Holds the configuration of an embedded payment element. */
class EmbeddedConfigurationHolder(var configuration: Any? = null)
