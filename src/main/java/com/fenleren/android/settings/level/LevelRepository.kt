/*
 * Builds the list of levels the student can pick and saves the one chosen. loadLevelSelection zips
 * five Single sources into one through LevelsCombiner. These are the possible levels, all levels,
 * school years per level, student profiles and, from ListCache, the level progresses. The zip
 * emits only after every source succeeds and fails as soon as any one of them fails. saveLevel
 * hands the chosen model's school year id and level id to LevelCompletionRepository.
 */
package com.fenleren.android.settings.level

import com.fenleren.android.cache.ListCache
import com.fenleren.android.levelyear.LevelCompletionRepository
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.PossibleLevels
import com.fenleren.android.curriculum.model2.SchoolYearLevel
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.category.model.LevelProgresses
import com.fenleren.android.learningitem.LearningItemRepository
import com.fenleren.studentprofile.SchoolYearStore
import com.fenleren.studentprofile.StudentProfileStore
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function5

object LevelRepository {
    fun loadLevelSelection(): Single<List<LevelSelectionModel>> {
        return Single.zip(LearningItemRepository.getSummary(), LearningItemRepository.read(),
                SchoolYearStore.schoolYearsPerLevel,
                StudentProfileStore.readProfiles(), ListCache.isValid(), LevelsCombiner)
    }

    fun saveLevel(level: LevelSelectionModel): Completable {
        val schoolYearId = level.schoolYearId
        return LevelCompletionRepository.updateLevelYear(schoolYearId, level.levelId)
    }

    object LevelsCombiner : Function5<PossibleLevels, List<Level>, List<SchoolYearLevel>, List<StudentProfile>, List<LevelProgresses>, List<LevelSelectionModel>> {
        override fun apply(possibleLevels: PossibleLevels, allLevels: List<Level>, schoolYearPerLevels: List<SchoolYearLevel>,
                           profiles: List<StudentProfile>, levelProgresses: List<LevelProgresses>): ArrayList<LevelSelectionModel> {
            // Sized to the school-year list, since each school-year entry adds at most one model.
            // Output order follows schoolYearPerLevels, not navigationLevelIds.
            val models = ArrayList<LevelSelectionModel>(schoolYearPerLevels.size)
            // only the levels that can be chosen
            val selectableLevels = ArrayList<Level>()
            // Keeps the order of possibleLevels.navigationLevelIds; an id with no matching Level adds
            // nothing.
            for (levelId in possibleLevels.navigationLevelIds) {
                selectableLevels.addAll(allLevels.filter { it.id == levelId }.toMutableList())
            }
            for (schoolYearLevel in schoolYearPerLevels) {
                // first throws NoSuchElementException when no progress entry matches, which fails
                // the whole zipped Single. The progress id is converted with toInt before
                // comparing.
                val levelProgress = levelProgresses.first { it.levelId.toInt() == schoolYearLevel.levelId }
                val currentLevel = selectableLevels.firstOrNull { it.id == schoolYearLevel.levelId }
                // Keeps the profiles whose level is selectable and has the same curriculumOrder as
                // the current level. The result is always empty when currentLevel is null.
                val profileScopes = profiles.filter { profile ->
                    val levelScope = selectableLevels.firstOrNull { scope -> scope.id == profile.levelId }?.curriculumOrder
                    currentLevel != null && levelScope != null && levelScope == currentLevel.curriculumOrder
                }

                if (currentLevel != null) {
                    // A level is skipped when profiles exist at its curriculum order but none is
                    // on this exact level. E.g. a profile at level 7 with current level 8, both at
                    // order 2, drops level 8. With no profile at order 2, level 8 is kept.
                    if (profileScopes.isNotEmpty()
                            && !profileScopes.map { it.levelId }.contains(currentLevel.id))
                        continue

                    // Falls back to navigationSchoolYearId when schoolYearId is null.
                    models.add(LevelSelectionModel(currentLevel.id, currentLevel.fullLabel,
                            schoolYearLevel.schoolYearId ?: schoolYearLevel.navigationSchoolYearId,
                            levelProgress, currentLevel.displayOrder, schoolYearLevel))
                }
            }
            return models
        }
    }
}
