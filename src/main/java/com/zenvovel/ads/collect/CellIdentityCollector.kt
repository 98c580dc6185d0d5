package com.zenvovel.ads.collect

import com.zenvovel.ads.api.submodels.CellIdentityData
import com.zenvovel.ads.cellular.CellIdentityReader

internal object CellIdentityCollector {
    /**
     * Takes Any because identity classes differ per radio technology.
     */
    fun collectCellIdentity(identity: Any): CellIdentityData =
        CellIdentityData(CellIdentityReader(identity).read())
}
