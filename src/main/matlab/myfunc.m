function myfunc(x)
% MYFUNC The MATLAB function of the ElvaRix component: displays its input.
disp(x);
end
