/*
 * Skill levels, each pairing a numeric value with name and description string resources. The
 * values 0, 10 and 20 are what the JSON serializer writes.
 */
package ai.moises.data.model

import ai.moises.R

enum class Skill(
    val value: Int,
    val nameRes: Int,
    val descriptionRes: Int,
) {
    BEGINNER(0, R.string.skill_beginner, R.string.skill_beginner_description),
    INTERMEDIATE(10, R.string.skill_intermediate, R.string.skill_intermediate_description),
    PRO(20, R.string.skill_pro, R.string.skill_pro_description);

    companion object {

    }
}
