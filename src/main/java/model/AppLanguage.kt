package model

/** A language the app can run in: its locale [code] ("pt_BR", or "system"), shown [name], and whether it is the chosen one. */
data class AppLanguage(
    val code: String,
    val name: String,
    val isSelected: Boolean,
)
