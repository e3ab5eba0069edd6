/*
 * Declares one injection entry point per target type, so a dependency component can fill in the
 * fields of a service and two activities.
 */
package com.selrania.di

import com.selrania.UpdateInitialConfigService
import com.selrania.mynumbers.MyNumbersActivity
import com.selrania.results.ResultActivity

interface ActivityVisitor {

    fun inject(updateInitialConfigService: UpdateInitialConfigService)

    fun inject(myNumbersActivity: MyNumbersActivity)

    fun inject(resultActivity: ResultActivity)
}
