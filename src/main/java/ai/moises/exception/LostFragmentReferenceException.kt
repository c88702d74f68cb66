package ai.moises.exception

class LostFragmentReferenceException : Exception("Lost the fragment reference.")
