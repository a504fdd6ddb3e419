package com.dorlenex.htmlbasics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// Фрагмент отображения окончания курса
public class FinalFragment extends Fragment {

    // Метод, создающий и возвращающий представление фрагмента
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Создаем представление фрагмента
        return inflater.inflate(R.layout.fragment_final, container, false);
    }

    // Метод, подготавливающий созданное представление для отображения пользователю
    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        // Вызываем метод суперкласса с теми же аргументами
        super.onViewCreated(view, savedInstanceState);

        // Получаем элемент для отображения надписи о завершении курса
        TextView congratulation_text = view.findViewById(R.id.congratulation);
        // Получаем шаблон текста об окончании курса
        String congratulation = getString(R.string.congratulation_text);
        // Подставляем вместо %s название приложения
        congratulation = String.format(congratulation, getString(R.string.app_name));
        // Устанавливаем полученный текст в представление
        congratulation_text.setText(congratulation);
    }
}
