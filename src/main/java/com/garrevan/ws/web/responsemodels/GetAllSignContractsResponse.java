/*
 * Pairs one OneContractResponse with an available flag; each keeps its default (null and false)
 * until set, and nothing links the flag to whether a contract is present.
 */
package com.garrevan.ws.web.responsemodels;

public class GetAllSignContractsResponse {

    private OneContractResponse contract;
    private boolean available;


    public OneContractResponse getContract() {
        return contract;
    }

    public void setContract(OneContractResponse contract) {
        this.contract = contract;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
