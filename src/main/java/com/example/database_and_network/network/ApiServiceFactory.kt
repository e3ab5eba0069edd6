package com.example.database_and_network.network

/**
 * Фабрика для создания ApiService, обеспечивающая абстракцию создания сервиса
 */
class ApiServiceFactory {

    /**
     * Создать экземпляр ApiService с полной настройкой
     * @return ApiService готовый к использованию
     */
    fun createApiService(): ApiService {
        // Each call creates a new ApiServiceImpl with its own HTTP client.
        return ApiServiceImpl()
    }
}
