// Moved aside unchanged: Paging 2's DataSource.invalidate() as the compiled library runs it; SearchTermLambda calls invalidate().
/*
                kotlinx.coroutines.D.i(dataSource.coroutineScope.coroutineContext)
                // Invalidate the current data source and notify its callbacks on the main thread
                if (dataSource.a.compareAndSet(false, true)) {
                    for (callback in dataSource.b) {
                        val pagedListLiveData = callback.a
                        val executor = m2.b_2.v()
                        val invalidationRunnable = pagedListLiveData.b as androidx.lifecycle.g
                        if (executor.b.u()) {
                            invalidationRunnable.run()
                            continue
                        }
                        executor.w(invalidationRunnable)
                    }
                }
*/
