package digest

import java.security.MessageDigest

/** Holds one MessageDigest instance for reuse. */
class MessageDigestHolder(val messageDigest: MessageDigest)
