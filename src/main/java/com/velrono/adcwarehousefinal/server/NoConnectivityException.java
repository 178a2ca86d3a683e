package com.velrono.adcwarehousefinal.server;

import java.io.IOException;

//lớp tự định nghĩa ngoại lệ khi ứng dụng chưa được kết nối với internet
public class NoConnectivityException extends IOException {
    //thông báo lỗi khi không có kết nối
    @Override
    public String getMessage() {
        // Extends IOException, so Retrofit callbacks report it through onFailure, and this fixed
        // message is always returned.
        return "Không có kết nối Internet, mời bạn kiểm tra lại.";
    }
}
