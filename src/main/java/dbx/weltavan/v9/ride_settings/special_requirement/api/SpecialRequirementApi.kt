/*
 * Declares SpecialRequirementApi as an interface with no members.
 */
package dbx.weltavan.v9.ride_settings.special_requirement.api

interface SpecialRequirementApi
