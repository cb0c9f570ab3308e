package executor

typealias AppExecutors = common.AppExecutors
