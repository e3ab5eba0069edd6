package com.selrania.di

import com.selrania.UpdateInitialConfigService
import com.selrania.mynumbers.MyNumbersActivity
import com.selrania.results.ResultActivity

/**
 * One callback per visited type; a caller invokes the method matching its own class.
 */
interface ActivityVisitor {

    fun visitUpdateService(updateInitialConfigService: UpdateInitialConfigService)

    fun visitMyNumbers(myNumbersActivity: MyNumbersActivity)

    fun visitResults(resultActivity: ResultActivity)
}
