// Stand-in for the legacy Places API's AutocompleteFilter (not served): which place types a search keeps.
package com.google.android.gms.location.places;

public class AutocompleteFilter {
    final int typeFilter;

    AutocompleteFilter(int typeFilter) {
        this.typeFilter = typeFilter;
    }

    public static class Builder {
        private int typeFilter;

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(typeFilter);
        }
    }
}
