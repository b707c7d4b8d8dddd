/*
 * Holds the student's current level and school year in a BehaviorSubject that callers can observe.
 * fetchLevelYear returns the cached value, or builds it by zipping the level list, the main
 * profile and the latest school year. updateLevelYear replaces the value using ids. reset swaps in
 * a fresh, empty subject, so the old subject's subscribers get no further values and the next
 * fetch rebuilds the value.
 */
package com.fenleren.android.levelyear

import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.LevelYear
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.learningitem.LearningItemRepository
import com.fenleren.android.schoolyear.SchoolYearRepository
import com.fenleren.studentprofile.StudentProfileStore
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject

object LevelCompletionRepository {
    var levelYear: BehaviorSubject<LevelYear> = BehaviorSubject.create<LevelYear>()
        private set

    // Returns the cached level year, or resolves it from the main profile's level and the present school year.
    @Synchronized
    fun fetchLevelYear(): Single<LevelYear> =
        if (levelYear.value != null) { Single.just(levelYear.value) } else {
            // These Singles are only assembled here and run when the caller subscribes, so
            // @Synchronized covers the cache check and the assembly but not the lookups
            // themselves.
            val levelsSingle = LearningItemRepository.read()
            val mainProfileSingle = StudentProfileStore.readMainProfile()
            val schoolYearSingle = SchoolYearRepository.getLatest()
            // If no level's id matches the profile's levelId, first throws NoSuchElementException
            // and the returned Single fails.
            Single.zip<List<Level>, StudentProfile, SchoolYear, LevelYear>(
                levelsSingle,
                mainProfileSingle,
                schoolYearSingle,
                Function3 { levels, mainProfile, presentSchoolYear ->
                    val level = levels.first { it.id == mainProfile.levelId }
                    // Emitting inside the zipper notifies observers and caches the value for later
                    // fetches; the result is then read back from the subject.
                    levelYear.onNext(LevelYear(level, presentSchoolYear))
                    levelYear.value!!
                }
            )
        }

    /**
     * A value is emitted only if both lookups succeed; any error reaches the Completable and
     * leaves the cached value unchanged.
     */
    fun updateLevelYear(schoolYearId: Int, levelId: Int): Completable =
        Single.zip<SchoolYear, Level, LevelYear>(
            SchoolYearRepository.getById(schoolYearId),
            LearningItemRepository.getById(levelId),
            BiFunction { year, level ->
                LevelYear(level, year)
            }
        ).flatMapCompletable { update(it) }

    private fun update(newLevelYear: LevelYear): Completable =
        Completable.fromAction { levelYear.onNext(newLevelYear) }

    fun reset() {
        // The subject is replaced rather than cleared, so anyone still holding the old subject
        // keeps its last value.
        levelYear = BehaviorSubject.create<LevelYear>()
    }
}
