/*
 * A closed set of analytics providers, so when expressions over it stay exhaustive without an else
 * branch.
 */
package dbx.weltavan.v9.analytics.manager

/**
 * Analytics provider 類型
 */
sealed class ProviderType {
    object Bebit : ProviderType()
    object Mixpanel : ProviderType()
}
